#!/usr/bin/env bash
# Maven runs this before compiling (exec-maven-plugin, generate-sources). It unpacks the AARs that
# the dependency plugin copied into target/aars, puts their classes on the class path, links the
# app's res and assets with the AARs' res through Debian's aapt, writes R for the app and for each
# AAR package, and writes the test config through which Robolectric finds the app.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
app=com.selsara.Prayer.Times.Free.Azan.Qibla.Salat
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aars/unpacked
gen=$target/generated-sources/r
config=$target/test-classes/com/android/tools

rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$config" "$target/classes"
res=()
packages=()
for scope in main test; do
    dest=$target/classes
    [ "$scope" = test ] && dest=$target/test-classes
    for aar in "$target/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        # The test copy holds every AAR; only those that the app doesn't take are test-only.
        [ "$scope" = test ] && [ -e "$target/aars/main/$(basename "$aar")" ] && continue
        dir=$unpacked/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$dest"
        if [ "$scope" = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            # aapt 1 refuses <id name="x"/> in values files; it takes the <item type="id"> form.
            find "$dir/res" -path '*values*' -name '*.xml' \
                -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    -J "$gen" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app
EOF
