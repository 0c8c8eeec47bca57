#!/bin/sh
# Run by exec-maven-plugin once copy-dependencies has put every AAR (test ones too) in
# target/dependency: unpack them, put their classes on the classpath, let aapt write R.java
# for the app and each library package, and tell Robolectric where the result is.
# -I: Debian's android-framework-res, as aapt v1 cannot read android-all.
set -e
cd "$(dirname "$0")/target"
for aar in dependency/*.aar; do
  unzip -qo $aar -d ${aar%.aar}
  unzip -qo ${aar%.aar}/classes.jar -d classes
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(printf ' -S %s' dependency/*/res) \
  --extra-packages $(sed -n 's/.* package="\([^"]*\)".*/\1/p' dependency/*/AndroidManifest.xml | paste -sd:) \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_
cat >test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.vr9.cv62.tvl
END
