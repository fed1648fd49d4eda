#!/usr/bin/env bash
# Run by the Maven build (antrun, generate-sources), as Android's build tools would do it:
# unpacks each AAR into a folder of its own, puts its classes on the class path, links src/main/res and every AAR's res
# with Debian's aapt into R (final constants) and a resources apk, and writes the
# test_config.properties through which Robolectric finds the manifest, resources and assets.
set -euo pipefail
target=$1
root=$(pwd)
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"

for aar in "$target"/aars/*.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] && [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; }
done

res_args=(-S "$root/src/main/res")
packages=()
for dir in "$target"/aars/*/; do
    name=$(basename "$dir")
    # androidx.test's monitor and espresso are Robolectric's: their classes go on the test class path only
    case "$name" in androidx.test.*) out=$target/test-classes ;; *) out=$target/classes ;; esac
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ -d "$dir"res ] && [ -n "$(ls -A "$dir"res)" ]; then
        res_args+=(-S "$dir"res)
    fi
    if [ -s "$dir"R.txt ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -n 1)")
    fi
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.dralavo.smart24
PROPS
