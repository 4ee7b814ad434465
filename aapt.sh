#!/bin/bash
# Unzips each AAR of target/aar, puts its classes into target/classes and links all resources with aapt.
set -e
cd target/aar
res=() pkgs=()
for f in *.aar; do
  d=${f%.aar}
  unzip -q -o "$f" -d "$d"
  unzip -qq -o "$d/classes.jar" -d ../classes
  [ -d "$d/res" ] && res+=(-S "target/aar/$d/res")
  [ -s "$d/R.txt" ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
cd ../..
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
