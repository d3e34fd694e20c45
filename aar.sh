#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars into target/classes, then has aapt make R for the
# app and every library package, and the resource APK that Robolectric loads.
set -e
t=target; res=""; pkgs=""
mkdir -p $t/classes $t/aar $t/generated-sources/r
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar)
  rm -rf $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $t/classes; fi
  done
  if [ -d $d/res ]; then res="$res -S $d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
done
rm -rf $t/classes/META-INF
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res $res --extra-packages ${pkgs#:} \
  -J $t/generated-sources/r -F $t/res.apk
