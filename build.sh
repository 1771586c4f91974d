#!/bin/bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven copied to target/aars and puts their classes into
# target/classes; stages src/main/java less the files named in left-out.txt into target/src; links the app's
# resources with the libraries' through Debian's aapt2, writing the R classes and target/resources.ap_.
set -e
T=target
rm -rf $T/aar $T/flat $T/src $T/classes $T/generated-sources/r && mkdir -p $T/aar $T/flat $T/src $T/generated-sources/r $T/classes
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
  | comm -23 - <(grep -v '^#' ../../../left-out.txt | sort) | xargs -r cp --parents -t ../../../$T/src)
R=""; P=""
for f in $T/aars/*.aar; do
  n=$(basename $f .aar); mkdir -p $T/aar/$n; unzip -q -o $f -d $T/aar/$n
  if [ -f $T/aar/$n/classes.jar ]; then unzip -qq -o $T/aar/$n/classes.jar -d $T/classes -x 'META-INF/*' 2>/dev/null || true
    unzip -qq -o $T/aar/$n/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; fi
  if [ -d $T/aar/$n/res ] && [ -n "$(ls -A $T/aar/$n/res)" ]; then
    # framework-res.apk is API 29: drop the folders for API 30 and later, and references to android:lStar
    find $T/aar/$n/res -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    grep -rl 'android:lStar' $T/aar/$n/res | xargs -r sed -i -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//'
    aapt2 compile --dir $T/aar/$n/res -o $T/flat/$n.zip
    R="$R -R $T/flat/$n.zip"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)"
  fi
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -o $T/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --java $T/generated-sources/r --custom-package valsavik.resources --extra-packages ${P#:} --auto-add-overlay $R $T/flat/app.zip
# androidx.core reads ColorStateListItem_android_lStar: put the attribute (API 31, 0x01010647) back into that
# styleable of each R, in its sorted place
grep -rl 'ColorStateListItem_android_alpha=1;' $T/generated-sources/r | xargs -r sed -i -E \
  -e '/int\[\] ColorStateListItem=\{/{n;s/(0x0101031f), /\1, 0x01010647, /}' -e 's/ColorStateListItem_alpha=2;/ColorStateListItem_alpha=3;/' \
  -e 's/ColorStateListItem_lStar=3;/ColorStateListItem_lStar=4;\n    public static final int ColorStateListItem_android_lStar=2;/'
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=valsavik.resources
EOT
