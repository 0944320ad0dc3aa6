"""Rewrites a copy of an AAR's res/ into forms that Debian's aapt (framework API 29) links:
<id name="x"/> in values becomes <item type="id" name="x"/>; a format re-declared on an android:
attr inside <declare-styleable> is dropped; android: attrs and style items newer than the
framework are dropped, but inside <declare-styleable> such an attr becomes the app attr
android_<name> (listed in NEWER_ATTRS, which the caller declares once), so that the library's R
keeps its <Styleable>_android_<name> field; "@id/ in layouts becomes "@+id/.
Usage: fix_res.py FRAMEWORK_ATTRS RES_DIR NEWER_ATTRS"""
import os, re, sys

known = set(open(sys.argv[1]).read().split())
root = sys.argv[2]
renamed = set()


def newer(m):
    return m.group(1) not in known


for folder, _, files in os.walk(root):
    kind = os.path.basename(folder)
    for name in files:
        path = os.path.join(folder, name)
        if not name.endswith(".xml"):
            continue
        text = open(path, encoding="utf-8").read()
        if kind.startswith("values"):
            text = re.sub(r'<id name="([^"]*)"\s*(/>|>[^<]*</id>)', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<declare-styleable.*?</declare-styleable>', lambda s: re.sub(
                r'<attr\b[^>]*name="android:([A-Za-z0-9_]+)"[^>]*>', lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0))
                if not newer(a) else (renamed.add(a.group(1)) or '<attr name="android_%s"/>' % a.group(1)),
                s.group(0)), text, flags=re.S)
            text = re.sub(r'<attr\b[^>]*name="android:([A-Za-z0-9_]+)"[^>]*/>',
                          lambda m: "" if newer(m) else m.group(0), text)
            text = re.sub(r'<item\b[^>]*name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                          lambda m: "" if newer(m) else m.group(0), text, flags=re.S)
        elif kind.startswith("layout"):
            text = text.replace('"@id/', '"@+id/')
        open(path, "w", encoding="utf-8").write(text)

with open(sys.argv[3], "a") as out:
    out.writelines(name + "\n" for name in sorted(renamed))
