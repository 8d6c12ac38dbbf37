#!/bin/sh
# Android step of the Maven build (exec-maven-plugin, phase generate-sources). Runs after
# dependency:copy-dependencies has copied every AAR of the dependency tree to target/aars/.
set -e
cd "$(dirname "$0")"
T=target AP=target/resources.ap_
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools src/main/assets
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF2
android_resource_apk=$PWD/$AP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.valravel.sanji.movieheaven
EOF2
# skip the rest when nothing changed since the last aapt run (keeps warm builds incremental)
[ -f $AP ] && [ -z "$(find pom.xml aapt.sh src/main/AndroidManifest.xml src/main/res $T/aars/*.aar -newer $AP)" ] && exit 0
RES="" PKGS=""
for f in $T/aars/*.aar; do
  a=${f%.aar}
  unzip -qo $f -d $a
  for j in $a/classes.jar $a/libs/*.jar; do   # AAR classes go straight into target/classes
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  [ -d $a/res ] && RES="$RES -S $a/res"
  PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/AndroidManifest.xml)"
done
set -x
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages $(echo $PKGS | tr ' ' '\n' | sort -u | paste -sd: -) -F $AP
