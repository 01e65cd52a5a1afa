#!/usr/bin/env bash
# Android resource/AAR step of the Maven build (run by exec-maven-plugin in generate-sources).
#
#   android-res.sh <target-dir> <AndroidManifest.xml> <app res dir> <framework-res.apk> [aapt] [app assets dir] [extra R packages, :-separated]
#
# Inputs written earlier in the same phase by maven-dependency-plugin:build-classpath:
#   <target>/android/aars-main.txt  AAR files of compile/runtime scope, ':'-separated, pom order
#   <target>/android/aars-all.txt   the same plus test-scope AARs (e.g. androidx.test:monitor)
# Outputs:
#   <target>/android/aar/<name>/           unpacked AARs
#   <target>/classes/                      classes.jar + libs/*.jar of every main AAR
#   <target>/test-classes/                 classes of test-only AARs
#   <target>/android/resources.ap_         resource apk (resources.arsc, compiled res/, manifest)
#   <target>/generated-sources/r/          R.java for the app package and every library package
#   <target>/test-classes/com/android/tools/test_config.properties   (Robolectric build-system API)
set -euo pipefail

T=$1 MANIFEST=$2 APP_RES=$3 FRAMEWORK_RES=$4 AAPT=${5:-aapt} APP_ASSETS=${6:-} APP_EXTRA=${7:-}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

A=$T/android
mkdir -p "$A/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(split "$A/aars-main.txt")
mapfile -t ALL < <(split "$A/aars-all.txt")

is_main() { local x; for x in "${MAIN[@]}"; do [ "$x" = "$1" ] && return 0; done; return 1; }

# unzip the jars of an unpacked AAR into a class directory
copy_classes() {
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}

RES_ARGS=() ASSET_ARGS=() PKGS=()
[ -n "$APP_ASSETS" ] && [ -d "$APP_ASSETS" ] && ASSET_ARGS+=(-A "$APP_ASSETS")
for aar in "${ALL[@]}"; do
  # directory name: groupId_artifactId-version (unique across groups)
  rel=${aar#*/repository/}
  name=$(basename "$aar" .aar)
  group=$(dirname "$(dirname "$(dirname "$rel")")" | tr '/' '.')
  d=$A/aar/${group}_$name
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qq -o "$aar" -d "$d"
    touch "$d/.unpacked"
  fi
  if is_main "$aar"; then
    copy_classes "$d" "$T/classes"
    # resources of this library (dirs with at least one file)
    if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
      RES_ARGS+=(-S "$d/res")
    fi
    [ -d "$d/assets" ] && ASSET_ARGS+=(-A "$d/assets")
    # an R class is needed for every library whose R.txt is non-empty (its code reads <pkg>.R)
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
  else
    copy_classes "$d" "$T/test-classes"
  fi
done

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
[ -n "$APP_PKG" ] || { echo "android-res.sh: no package=\"...\" in $MANIFEST (aapt v1 needs it)" >&2; exit 1; }
EXTRA=$(printf '%s\n' "${PKGS[@]}" ${APP_EXTRA//:/ } | { grep -vxF "$APP_PKG" || true; } | sort -u | paste -sd: -)

# app res first: with several -S, aapt gives the left-most directory precedence
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$APP_RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -F "$A/resources.ap_" -J "$T/generated-sources/r" \
  ${EXTRA:+--extra-packages "$EXTRA"}

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PKG
EOF
