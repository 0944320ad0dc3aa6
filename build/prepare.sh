#!/usr/bin/env bash
# Prepares what the root pom.xml compiles (run by build/deps/pom.xml):
# 1. target/main-src and target/stubs-src: src/main/java and stubs/ less the files listed in
#    build/excluded.txt;
# 2. target/aar/app-deps.jar: every jar and AAR that build/deps/pom.xml copied to target/deps,
#    unpacked into one jar (Maven puts no AAR on a class path; service files are merged);
# 3. target/AndroidManifest.xml: the app's manifest merged with the AARs' (build/merge_manifest.py);
# 4. R classes and the resource apk that Robolectric loads: the AARs' res/ (rewritten by
#    build/fix_res.py where Debian's aapt lacks aapt2's forms) linked with src/main/res by Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build/excluded.txt > target/excluded.lst
(cd src/main/java && find . -type f | sed 's|^\./||' | { grep -vxF -f ../../../target/excluded.lst || true; } | sort > ../../../target/included.lst)
rm -rf target/main-src target/classes target/test-classes; mkdir -p target/main-src  # no class of a left-out file may linger
tar cf - -C src/main/java -T target/included.lst | tar xf - -C target/main-src
# stand-ins in stubs/ that need a left-out class are listed there too, as stubs/<path>
(cd stubs && find . -name '*.java' -o -name '*.kt' | sed 's|^\./|stubs/|' | { grep -vxF -f ../target/excluded.lst || true; } | sed 's|^stubs/||' > ../target/stubs-included.lst)
rm -rf target/stubs-src; mkdir -p target/stubs-src
tar cf - -C stubs -T target/stubs-included.lst | tar xf - -C target/stubs-src

T=target/aar
FW=/usr/share/android-framework-res/framework-res.apk
RES=${APP_RES:-src/main/res}
stamp=$(ls -l target/deps "$RES" src/main/AndroidManifest.xml build/prepare.sh build/fix_res.py build/jetify.py build/merge_manifest.py; find "$RES" src/main/assets -type f -printf '%p %T@\n' 2>/dev/null | sort)
if [ -f $T/stamp ] && [ "$stamp" = "$(cat $T/stamp)" ] && [ -f $T/app-deps.jar ]; then exit 0; fi
rm -rf $T target/generated-sources/r; mkdir -p $T/classes/META-INF/services $T/res $T/svc target/generated-sources/r
unpack() { # a jar into the merged classes, its service files appended
  rm -rf $T/svc/*; unzip -qo "$1" 'META-INF/services/*' -d $T/svc 2>/dev/null || true
  for f in $T/svc/META-INF/services/*; do [ -f "$f" ] && { cat "$f"; echo; } >> "$T/classes/META-INF/services/$(basename "$f")"; done
  unzip -qo "$1" -d $T/classes -x 'META-INF/services/*' 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
}
touch $T/newer.txt
aapt dump resources $FW | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's|android:attr/||' | sort -u > $T/fwattrs.txt
pkgs=()
res_args=()
for jar in target/deps/*.jar; do unpack "$jar"; done
for aar in target/deps/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/x/$name; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  case $name in caldroid-*) python3 build/jetify.py "$d/classes.jar";; esac
  [ -f "$d/classes.jar" ] && unpack "$d/classes.jar"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unpack "$j"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/res/$name"
    rm -rf "$T/res/$name"/*-v3[0-9]*  # beyond the framework (API 29) that aapt links against
    python3 build/fix_res.py $T/fwattrs.txt "$T/res/$name" $T/newer.txt
    res_args+=(-S "$T/res/$name")
    pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p $T/res/0newer/values
{ echo '<resources>'; sort -u $T/newer.txt | sed 's#.*#  <attr name="android_&" format="float|dimension|reference|color|integer|boolean|string|fraction"/>#'; echo '</resources>'; } > $T/res/0newer/values/attrs.xml
res_args+=(-S $T/res/0newer)
python3 build/merge_manifest.py src/main/AndroidManifest.xml target/AndroidManifest.xml $T/x/*/AndroidManifest.xml
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M target/AndroidManifest.xml -S "$RES" "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I $FW --extra-packages "$extra" -J target/generated-sources/r -F $T/resources.ap_
(cd $T/classes && jar cf ../app-deps.jar .)
echo "$stamp" > $T/stamp
