"""Merges the AARs' manifests into the app's, as the Android build's manifest merger does for what
runs here: the components (providers, services, receivers, activities), application meta-data and permissions that each
library declares, ${applicationId} filled in. Usage: merge_manifest.py APP_MANIFEST OUT AAR_MANIFEST..."""
import sys
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
ET.register_namespace("android", A[1:-1])
ET.register_namespace("tools", "http://schemas.android.com/tools")

app = ET.parse(sys.argv[1])
root = app.getroot()
package = root.get("package")
application = root.find("application")
names = {e.get(A + "name") for e in root.iter() if e.get(A + "name")}
for path in sys.argv[3:]:
    text = open(path, encoding="utf-8").read().replace("${applicationId}", package)
    library = ET.fromstring(text)
    for permission in library.findall("uses-permission"):
        if permission.get(A + "name") not in names:
            names.add(permission.get(A + "name"))
            root.insert(0, permission)
    for component in list(library.find("application") or []):
        name = component.get(A + "name")
        if component.tag in ("activity", "service", "receiver", "provider", "meta-data") and name not in names:
            names.add(name)
            application.append(component)
        elif component.tag in ("activity", "service", "receiver", "provider"):
            mine = next(e for e in application if e.get(A + "name") == name)
            for meta in component.findall("meta-data"):
                mine.append(meta)
app.write(sys.argv[2], encoding="utf-8", xml_declaration=True)
