#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin:copy-dependencies has copied the AARs into
# target/aar-main (compile/runtime scope) and target/aar-test (test scope).
#  1. unzips every AAR into target/aar/<name>/
#  2. unzips its classes.jar (and libs/*.jar) into target/classes
#     (test-scope AARs: into target/test-classes)
#  3. runs Debian's aapt over src/main/res + every AAR's res/ to generate
#     R.java (app package + one R per library package) and a resource apk
#     that Robolectric loads (binary resources mode).
#  4. fetches PDF.js (npm pack pdfjs-dist, once, into target/) for the agreement page and packs its
#     legacy build (pdf.min.js, pdf.worker.min.js) into the assets beside index.html.
# Needs: apt-get install aapt android-framework-res unzip npm
set -euo pipefail

BASEDIR="${1:?basedir}"
cd "$BASEDIR"
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/aapt" "$T/generated-sources/aapt"

# aapt (v1) rejects two things that AGP's aapt2 writes into AAR values files:
#  <id name="x"/>                       -> <item type="id" name="x"/>
#  <attr format="..." name="android:x"/> inside a styleable -> <attr name="android:x"/>
#  forward references "@id/x" in layouts (aapt2 allows them) -> "@+id/x"
sanitize() {
  local f
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*' -prune -o -name '*.xml' -type f -print0 \
    | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      "$f"
  done
}

extract() { # $1 = aar file, $2 = classes destination
  local aar="$1" dest="$2" name dir
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  # re-extract only when the AAR is newer than the stamp
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qq -o "$aar" -d "$dir"
    sanitize "$dir"
    touch "$dir/.stamp"
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -qq -o "$dir/classes.jar" -d "$dest"
  fi
  for j in "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$dest"
  done
  return 0
}

shopt -s nullglob
MAIN_AARS=("$T"/aar-main/*.aar)
TEST_AARS=("$T"/aar-test/*.aar)
for a in "${MAIN_AARS[@]}"; do extract "$a" "$T/classes"; done
for a in "${TEST_AARS[@]}"; do extract "$a" "$T/test-classes"; done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
# SmartRefreshLayout 2.0.5 is built against the support library: map it to androidx (jetifier)
python3 tools/jetify.py "$T/classes/com/scwang"

# Resource dirs: the app's first (it wins), then each main AAR's res/.
RES_ARGS=(-S src/main/res)
PKGS=()
for a in "${MAIN_AARS[@]}"; do
  dir="$T/aar/$(basename "$a" .aar)"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
  # library classes reference <its package>.R only if it has resources (R.txt non-empty)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

ASSET_ARGS=()
[ -d src/main/assets ] && ASSET_ARGS=(-A src/main/assets)
PDFJS=pdfjs-dist-3.11.174.tgz
[ -f "$T/$PDFJS" ] || (cd "$T" && npm pack -q pdfjs-dist@3.11.174 >/dev/null)
if [ ! -f "$T/pdfjs/pdf.worker.min.js" ]; then
  mkdir -p "$T/pdfjs"
  tar -xzf "$T/$PDFJS" -C "$T/pdfjs" --strip-components=3 package/legacy/build/pdf.min.js package/legacy/build/pdf.worker.min.js
fi
ASSET_ARGS+=(-A "$T/pdfjs")

APK="$T/aapt/resources.ap_"
if [ -f "$APK" ] && [ -f "$T/aapt/inputs.txt" ] \
   && [ "$(printf '%s\n' "${RES_ARGS[*]} ${ASSET_ARGS[*]}" "$EXTRA")" = "$(cat "$T/aapt/inputs.txt")" ] \
   && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets "$T"/aar-main -newer "$APK" 2>/dev/null | head -1)" ]; then
  echo "android-prep: resources up to date"
  exit 0
fi
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$T/generated-sources/aapt" \
  --extra-packages "$EXTRA" \
  --output-text-symbols "$T/aapt" \
  -F "$T/aapt/resources.ap_"

printf '%s\n' "${RES_ARGS[*]} ${ASSET_ARGS[*]}" "$EXTRA" > "$T/aapt/inputs.txt"
echo "android-prep: ${#MAIN_AARS[@]} main AARs, ${#TEST_AARS[@]} test AARs, ${#PKGS[@]} R packages -> $T/aapt/resources.ap_"
