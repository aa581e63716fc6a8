#!/bin/bash
# Run by Maven in target/: unpacks the AARs that Maven copied there, puts their classes on the
# class paths and links the app's resources with aapt, which also writes R for every package.
set -e
base=$1
mkdir -p classes test-classes/com/android/tools generated-sources/r
for f in aar/*/*.aar aar-test/*/*.aar; do
    (cd "$(dirname "$f")" && unzip -qo "$(basename "$f")")
done
for d in aar/* aar-test/*; do
    out=classes
    case $d in aar-test/*) out=test-classes ;; esac
    for j in $d/classes.jar $d/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
    done
done
# aapt v1 reads neither bare id tags nor attributes newer than the framework-res it links against
find aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="android:lStar" */>#<attr name="android_lStar" format="float"/>#g' {} +
res=
pkgs=
for d in aar/*; do
    if [ -d $d/res ]; then res="$res -S $d/res"; fi
    p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' $d/AndroidManifest.xml | head -1)
    if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S $base/src/main/res $res \
    -J generated-sources/r -F resources.ap_ --extra-packages ${pkgs#:}
# Robolectric's binary resource mode finds the app through this file
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.prisanor.app\n' \
    $base/src/main/AndroidManifest.xml $PWD/resources.ap_ > test-classes/com/android/tools/test_config.properties
