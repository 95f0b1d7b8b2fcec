#!/bin/bash
# Makes R and the resource package with Debian's aapt, as the Android build would:
# unpacks the AARs that Maven copied to target/aar-files, puts their classes in target/classes,
# mends the library resources that aapt with framework-res API 29 cannot read, and writes
# Robolectric's test_config.properties.
# Usage: build/resources.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
target=$PWD/target
aars=$target/aar
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

packages=()
resdirs=()
for file in "$target"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    dir=$aars/$name
    if [[ ! -d $dir || $file -nt $dir ]]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$file" -d "$dir"
        # Library code goes on the class path with the app's classes.
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [[ -f $jar ]] && unzip -q -o "$jar" -d "$target/classes"
        done
        if [[ -d $dir/res ]]; then
            # API 29's aapt: no format on a redeclared android: attribute (constraintlayout),
            # <item type="id"> for the <id> tag, @+id/ for ids that a layout names before it
            # declares them (material), and android:lStar (core 1.7+) becomes a plain attribute
            # under the same R name.
            find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
                -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
                -e 's/<id name="([^"]*)"\/>/<item name="\1" type="id"\/>/g' \
                -e 's/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/g' {} +
            find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
        fi
        touch "$dir"
    fi
    [[ -d $dir/res ]] && resdirs+=(-S "$dir/res")
    if [[ -s $dir/R.txt ]]; then
        # Library code reads its own R class.
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.torvavel.weather.chinltead
EOF
