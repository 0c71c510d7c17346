#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to
# target/aars/main (compile+runtime) and target/aars/all (with test scope).
#  1. unzips every AAR: classes of main AARs -> target/classes, of test-only AARs -> target/test-classes
#  2. runs Debian's aapt over src/main/res + every AAR's res/, generating R.java for the app, for the
#     bundled more-apps library (com.jallevio.moreapp) and for every AAR package
#  3. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T="$BASE/target"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXPL="$T/aars/exploded"
GEN="$T/generated-sources/r"
APK="$T/resources.ap_"
MANIFEST="$BASE/src/main/AndroidManifest.xml"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$EXPL" "$GEN"
mkdir -p "$EXPL" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

explode() { # $1 = aar file, $2 = class output dir
  local d
  d="$EXPL/$(basename "$1" .aar)"
  mkdir -p "$d"
  unzip -q -o "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$2"; fi
  if [ -d "$d/libs" ]; then
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  fi
  return 0
}

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=(com.jallevio.moreapp)
for aar in "$T"/aars/main/*.aar; do
  explode "$aar" "$T/classes"
  d="$EXPL/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
for aar in "$T"/aars/all/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] && continue   # test scope only
  explode "$aar" "$T/test-classes"
done

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$EXTRA" \
  -F "$APK"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=com.talrero.fakevideocallgirlfriendfakecall
PROPS
