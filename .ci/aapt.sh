#!/bin/sh
# Build step (called by pom.xml at generate-sources): unpacks the AAR dependencies, runs aapt to
# make R for the app and every library package, and puts the AARs' classes on both class paths.
set -e
cd target/aar
res=''
pkgs=''
for a in *.aar; do
  d=${a%.aar}
  mkdir -p "$d"
  (cd "$d" && jar xf "../$a")
  if [ -d "$d/res" ]; then res="$res -S target/aar/$d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$p"
done
cd ../..
mkdir -p target/generated-sources/r target/classes
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs#:}" -F target/resources.ap_
for d in target/aar/*/; do
  if [ -f "$d/classes.jar" ]; then (cd target/classes && unzip -qo "../../${d}classes.jar"); fi
done
