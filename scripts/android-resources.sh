#!/usr/bin/env bash
# Build step (generate-sources): unpacks every AAR the app depends on (classes into target/classes),
# compiles src/main/res plus the AARs' res with Debian's aapt into target/app.ap_, writes the R classes
# and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$PWD/target"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=()
pkgs=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
    d="$T/aar/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)"
    if [ ! -f "$d/.done" ]; then
        mkdir -p "$d"
        unzip -qq -o "$aar" -d "$d"
        if [ -f "$d/classes.jar" ]; then unzip -qq -o "$d/classes.jar" -d "$T/classes"; fi
        for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$T/classes"; }; done
        rm -rf "$T/classes/META-INF"
        touch "$d/.done"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
printf '%s\n' "${res_args[@]}" > "$T/aapt-libres.txt"
echo "$extra" > "$T/aapt-pkgs.txt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
PROPS
