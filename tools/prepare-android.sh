#!/usr/bin/env bash
# Android resource/AAR preparation for the plain-Maven build (runs in generate-sources).
#  1. unpacks every AAR dependency (list written by maven-dependency-plugin:build-classpath, classpath order)
#  2. jetifies classes.jar that still reference android.support.* (tools/Jetify.java, ASM)
#  3. extracts AAR classes into target/classes (compile/runtime AARs) or target/test-classes (test-only AARs)
#  4. runs aapt (v1) over the app res + every AAR res -> R.java for all packages + resources.apk
#  5. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$1; TARGET=$2; ANDROID_JAR=$3
AAPT=${AAPT:-aapt}
OUT=$TARGET/android
APP_PACKAGE=com.renbetec.profy
# library packages whose R is generated from the app's own res folder
LIB_PACKAGES=(com.qh.scrblibrary com.dalbetra.klinechart)

command -v "$AAPT" >/dev/null || { echo "ERROR: aapt not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$ANDROID_JAR" ] || { echo "ERROR: $ANDROID_JAR missing (apt-get install -y android-framework-res)" >&2; exit 1; }

mkdir -p "$OUT/aars" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r"
split() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(split "$OUT/aars-main.txt")
mapfile -t ALL_AARS  < <(split "$OUT/aars-test.txt")
ASM_CP=$(cat "$OUT/asm-cp.txt")

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=("${LIB_PACKAGES[@]}")

unpack() { # aar dest-classes-dir
  local aar=$1 dest=$2 name dir jar pkg
  name=$(basename "$aar" .aar); dir=$OUT/aars/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # (grep -c, not -q: -q would SIGPIPE unzip and pipefail would hide the match)
    if [ "$({ unzip -p "$jar" '*.class' 2>/dev/null || true; } | grep -ac 'android/support/' || true)" != 0 ]; then
      "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$ASM_CP" "$BASE/tools/Jetify.java" "$jar" "$jar.jetified"
      jar=$jar.jetified
    fi
    unzip -qo "$jar" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not know the <id name="x"/> shorthand written by newer AGP: rewrite to <item type="id" .../>
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    RES_ARGS+=(-S "$dir/res"); PKGS+=("$pkg")
  fi
}

for aar in "${MAIN_AARS[@]}"; do unpack "$aar" "$TARGET/classes"; done
for aar in "${ALL_AARS[@]}"; do
  case " ${MAIN_AARS[*]} " in *" $aar "*) ;; *) unpack "$aar" "$TARGET/test-classes";; esac
done

EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$TARGET/generated-sources/r"; mkdir -p "$TARGET/generated-sources/r"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$ANDROID_JAR" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$TARGET/generated-sources/r" \
  --extra-packages "$EXTRA" \
  -F "$OUT/resources.apk"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.apk
android_custom_package=$APP_PACKAGE
PROPS

# Robolectric: take android-all from the jar Maven resolved (no download at test time, any local repo location)
ANDROID_ALL=$(cat "$OUT/android-all.txt")
AA_VERSION=$(basename "$ANDROID_ALL" .jar); AA_VERSION=${AA_VERSION#android-all-}
printf 'org.robolectric\\:android-all\\:%s=%s\n' "$AA_VERSION" "$ANDROID_ALL" > "$TARGET/test-classes/robolectric-deps.properties"
