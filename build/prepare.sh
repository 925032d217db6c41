#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the sources that are in the build,
# puts the classes of each fetched AAR on the class path, and links the Android resources
# with Debian's aapt into com.kg.torvevik.R (plus the R classes of the linked libraries).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# 1. sources: src/main/java less the files listed in not-built.txt
rm -rf $T/app-src && mkdir -p $T/app-src
( cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' ) \
  | grep -vxF -f <(grep -v '^#' not-built.txt | sed '/^$/d') \
  | ( cd src/main/java && xargs -d '\n' cp --parents -t ../../../$T/app-src )

# 2. AAR classes, libs jars and kotlin_module files onto the class paths
unpack() {  # aar-dir class-dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    stamp="$T/aar-x/$(basename "$aar")"
    [ -f "$stamp.done" ] && continue
    mkdir -p "$stamp"
    unzip -q -o "$aar" -d "$stamp"
    for jar in "$stamp"/classes.jar "$stamp"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
    done
    touch "$stamp.done"
  done
}
unpack $T/aars/main $T/aar-classes
unpack $T/aars/test $T/test-aar-classes
# a fresh class output each build (no stale app classes), the library classes linked in
rm -rf $T/classes && cp -al $T/aar-classes $T/classes

# 3. resources: fix-ups Debian's aapt needs, then one aapt run
RES=$T/res-fixed; rm -rf $RES; mkdir -p $RES
resargs=(); pkgs=()
while read -r lib; do
  [ -z "$lib" ] && continue
  case "$lib" in \#*) continue;; esac
  d="$T/aar-x/$lib"
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$RES/$lib"
  find "$RES/$lib" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  find "$RES/$lib" -path '*/values*/*.xml' -exec sed -i -E \
     -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
     -e 's|<attr name="(android:[^"]*)" format="[^"]*"|<attr name="\1"|g' \
     -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
     -e 's|<font name="([^"]*)">([^<]*)</font>|<item type="font" name="\1">\2</item>|g' \
     -e '/<attr name="android:lStar"\/>/d' {} +
  resargs+=(-S "$RES/$lib")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < build/linked-res.txt
GEN=$T/generated-sources/r; rm -rf $GEN; mkdir -p $GEN
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${resargs[@]}" ${extra:+--extra-packages "$extra"} \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -J $GEN -F $T/resources.ap_

# core reads R.styleable.ColorStateListItem_android_lStar (API 31 attribute, unknown to the API 29
# framework-res that aapt links against): point it at the library's own lStar attribute.
CORE_R=$GEN/androidx/core/R.java
if [ -f $CORE_R ] && ! grep -q ColorStateListItem_android_lStar $CORE_R; then
  sed -i -E 's|^(\s*)public static( final)? int ColorStateListItem_lStar( ?= ?)([0-9]+);|&\n\1public static\2 int ColorStateListItem_android_lStar = \4;|' $CORE_R
fi
