#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes go into the
# class output folder, so they are on the compile and test class paths), then compiles the app's
# resources with theirs: the R classes (app and libraries) and the resource APK that Robolectric
# reads (target/app.ap_, named in test_config.properties).
set -euo pipefail
target=${1:-target}
classes=${2:-$target/classes}
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "aapt.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }
libres="$target/aar-res"
mkdir -p "$libres" "$classes"
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  [ -f "$dir/.unpacked" ] && [ -f "$classes/.aars-unpacked" ] && continue
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
  done
  touch "$dir/.unpacked"
done
touch "$classes/.aars-unpacked"
args=(); packages=()
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  [ -d "$dir/res" ] || continue
  if [ ! -d "$libres/$name" ]; then
    # Debian's aapt reads these library res only after three fixes
    cp -r "$dir/res" "$libres/$name.tmp"
    find "$libres/$name.tmp" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$libres/$name.tmp" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    mv "$libres/$name.tmp" "$libres/$name"
  fi
  args+=(-S "$libres/$name")
done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^net\.zalrenor\.flashcardmaker$' | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/app.ap_" --extra-packages "$extra"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$target" && pwd)/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=net.zalrenor.flashcardmaker
PROPS
