#!/bin/sh
# Run by exec-maven-plugin (generate-sources) from the basedir, after maven-dependency-plugin
# copied every AAR to target/dependency/<scope>/<groupId>.<artifactId>.aar.
set -eu
A=target/dependency
mkdir -p target/classes target/test-classes target/generated-sources/r src/main/assets
for aar in $A/*/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  # AAR code: compile scope to target/classes, test scope (Robolectric's androidx.test) to target/test-classes.
  case $aar in $A/test/*) out=target/test-classes ;; *) out=target/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
done
rm -rf target/classes/META-INF target/test-classes/META-INF
# R.java for com.xw.calteza and for every library package (their classes.jar has no R), and the
# resources apk with the assets that Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
S=""; for d in $A/compile/*/res; do [ -d "$d" ] && S="$S -S $d"; done
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $A/compile/*/AndroidManifest.xml | sort -u | paste -sd: -)
exec aapt package -f -m --auto-add-overlay --extra-packages "$P" \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
