#!/usr/bin/env bash
# Maven's generate-sources step: unpacks the Android archives, puts their classes on the class path,
# makes every R with aapt and tells Robolectric where the resources are.
set -e
rm -rf target/aar target/gen
mkdir -p target/aar target/gen target/classes target/test-classes/com/android/tools
packages=com.mirinix.realcashplaygames
resources=""
for archive in target/aars/*.aar; do
    name=$(basename "$archive" .aar)
    mkdir -p "target/aar/$name"
    (cd "target/aar/$name" && jar xf "../../aars/$name.aar")
    if [ -f "target/aar/$name/classes.jar" ]; then
        (cd target/classes && jar xf "../aar/$name/classes.jar")
    fi
    package=$(tr '\n' ' ' < "target/aar/$name/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    packages="$packages:$package"
    if [ -d "target/aar/$name/res" ]; then
        resources="$resources -S target/aar/$name/res"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $resources \
    -I /usr/share/android-framework-res/framework-res.apk -J target/gen \
    --extra-packages "$packages" -F target/app.apk
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/app.apk
android_custom_package=com.zenlerix.daily
PROPS
