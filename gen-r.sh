#!/bin/sh
# Run by Maven (generate-sources): puts each AAR's classes in target/classes, makes R for the app,
# com.guilin.library and each AAR's package with Debian's aapt, and compiles R into target/classes.
set -e
t=target
rm -rf $t/aar-x $t/r
mkdir -p $t/aar-x $t/r $t/classes
res=""
packages="com.guilin.library"
for aar in $t/aars/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d $t/classes
    fi
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
        # aapt v1 reads aapt2's <id name=".."/> only as <item type="id" name=".."/>
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
        res="$res -S $d/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/qgbb.ap_ --extra-packages "$packages"
javac -nowarn -d $t/classes $(find $t/r -name R.java)
# Robolectric reads assets from the resource package: the tests' copy also holds src/test/assets.
cp $t/qgbb.ap_ $t/qgbb-test.ap_
(cd src/test && aapt add ../../$t/qgbb-test.ap_ $(find assets -type f) >/dev/null)
