#!/usr/bin/env bash
# Builds the Android side of the app with plain tools, called by Maven (exec-maven-plugin, phase generate-sources):
#   1. unzips every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}/ into target/aar/<name>/
#   2. puts each AAR's classes.jar and libs/*.jar on the class path by unzipping them into
#      target/classes (main AARs) or target/test-classes (test-only AARs)
#   3. rewrites AAR resources that Debian's aapt (v1, Android 10) cannot read
#   4. builds a tiny "android" framework supplement that declares the framework attrs newer than API 29
#      (android:lStar, ...) with their real ids, read from android-all's android.R$attr
#   5. runs aapt once over the app's res/ and all AAR res/ dirs -> target/app-resources.ap_ (binary resources
#      for Robolectric) and R.java for the app package and every library package -> target/generated-sources/aapt
# Environment (set by the pom): TARGET, BASEDIR, APP_MANIFEST, APP_RES, APP_ASSETS, FRAMEWORK_RES, ANDROID_ALL_JAR
set -euo pipefail
export LC_ALL=C

TARGET=${TARGET:?}; BASEDIR=${BASEDIR:?}
APP_MANIFEST=${APP_MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
APP_RES=${APP_RES:-$BASEDIR/src/main/res}
APP_ASSETS=${APP_ASSETS:-$BASEDIR/src/main/assets}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
# LIB_R=stub: library R classes are empty subclasses of the app's R classes (JVM field lookup walks superclasses),
#             ~2.5 MB of R.java instead of ~2.5 MB per library package (javac 11 s -> ~1 s here)
# LIB_R=full: aapt --extra-packages writes a full copy of R.java into every library package
LIB_R=${LIB_R:-stub}
ANDROID_ALL_JAR=${ANDROID_ALL_JAR:?}
AAR_FILES=$TARGET/aar-files
AAR_DIR=$TARGET/aar
WORK=$TARGET/aapt
GEN=$TARGET/generated-sources/aapt
APK=$TARGET/app-resources.ap_

die() { echo "android-resources.sh: ERROR: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null 2>&1 || die "$AAPT not found. Install it with: apt-get install -y aapt android-framework-res"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found. Install it with: apt-get install -y android-framework-res"
command -v unzip >/dev/null 2>&1 || die "unzip not found. Install it with: apt-get install -y unzip"
[ -f "$ANDROID_ALL_JAR" ] || die "android-all jar not found at $ANDROID_ALL_JAR"
mkdir -p "$AAR_DIR" "$WORK" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

# ---- 1+2+3: unzip AARs, classes onto the class path, fix resources (once per AAR) ---------------------------------
fix_res() {  # $1 = res dir of one AAR (our own copy)
  local res=$1
  # API 30+ resource folders (color-v31, values-v31, ...) use framework resources API 29 lacks: drop them
  find "$res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
  local values; values=$(find "$res" -path '*/values*' -name '*.xml' -type f)
  if [ -n "$values" ]; then
    # <id name="x"/> -> <item type="id" name="x"/>; no format="" on android:* attrs; <dimen>30%</dimen> -> fraction item
    sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
              -e '/name="android:/ s# format="[^"]*"##' \
              -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' $values
    # <macro name="m">value</macro> (aapt2 only): substitute @macro/m by its value everywhere, then drop the macros
    local macros; macros=$(grep -h '<macro name=' $values || true)
    if [ -n "$macros" ]; then
      echo "$macros" | sed -E 's#.*<macro name="([^"]+)">(.*)</macro>.*#\1\t\2#' | while IFS=$'\t' read -r m v; do
        v=${v//\\/\\\\}; v=${v//&/\\&}; v=${v//;/\\;}           # escape \ & ; for sed
        printf 's;@macro/%s([^A-Za-z0-9_]|$);%s\\1;g\n' "$m" "$v"
      done > "$WORK/macros.sed"
      { grep -rl '@macro/' "$res" || true; } | xargs -r sed -i -E -f "$WORK/macros.sed"
      sed -i '/<macro name=/d' $values
    fi
  fi
  # forward references "@id/x" before "@+id/x" in the same file: aapt2 allows them, aapt v1 does not
  find "$res" -name '*.xml' -type f -not -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
}

for scope in main test; do
  [ -d "$AAR_FILES/$scope" ] || continue
  classes=$TARGET/classes; [ $scope = test ] && classes=$TARGET/test-classes
  for aar in "$AAR_FILES/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); out=$AAR_DIR/$name
    if [ ! -f "$out/.done" ]; then   # released AARs never change: the name (with its version) is the key
      rm -rf "$out"; mkdir -p "$out"; unzip -q -o "$aar" -d "$out"
      [ -d "$out/res" ] && fix_res "$out/res"
      echo "$scope" > "$out/.scope"; touch "$out/.done"
    fi
    # the class path: every time (mvn clean wipes target/classes, not the AAR copies)
    if [ ! -f "$classes/.aar-$name" ]; then
      [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$classes"
      for lib in "$out"/libs/*.jar; do [ -e "$lib" ] && unzip -q -o "$lib" -d "$classes"; done
      touch "$classes/.aar-$name"
    fi
  done
done

# AAR copies whose .aar is gone (a version changed): drop them (classes they left in target/classes stay until mvn clean)
for d in "$AAR_DIR"/*/; do
  d=${d%/}; n=$(basename "$d")
  [ -e "$AAR_FILES/main/$n.aar" ] || [ -e "$AAR_FILES/test/$n.aar" ] || rm -rf "$d"
done

# ---- resource order: app first, then each library before the libraries it depends on --------------------------
# (dependency-tree.txt is maven-dependency-plugin's verbose tree: every edge, duplicates included)
order_libs() {
  awk '
    { line=$0; sub(/\r$/,"",line)
      if (line !~ /[a-zA-Z]/) next
      match(line, /^[| +\\-]*/); depth=RLENGTH/3
      s=substr(line, RLENGTH+1); sub(/^\(/,"",s); split(s, p, ":"); node=p[1] ":" p[2]
      if (depth>0 && parent[depth-1]!="") print parent[depth-1], node; else print node, node
      parent[depth]=node }' "$AAR_FILES/dependency-tree.txt" | tsort
}
declare -A DIR_OF
for d in "$AAR_DIR"/*/; do
  d=${d%/}; [ -f "$d/.done" ] || continue
  DIR_OF[$(basename "$d")]=$d
done
RES_ARGS=(-S "$APP_RES")
EXTRA_PKGS=()
declare -A SEEN SEENPKG
add_lib() {  # $1 = directory of an unpacked AAR
  local d=$1 n; n=$(basename "$d"); [ -n "${SEEN[$n]:-}" ] && return; SEEN[$n]=1
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  # a library whose R.txt is not empty reads its own <package>.R at run time
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    local pkg; pkg=$(grep -so 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
    [ -n "$pkg" ] && [ -z "${SEENPKG[$pkg]:-}" ] && { SEENPKG[$pkg]=1; EXTRA_PKGS+=("$pkg"); }
  fi
}
if [ -f "$AAR_FILES/dependency-tree.txt" ]; then
  while read -r ga; do
    g=${ga%%:*}; a=${ga#*:}
    for n in "${!DIR_OF[@]}"; do
      case $n in "$g.$a-"[0-9]*) add_lib "${DIR_OF[$n]}";; esac
    done
  done < <(order_libs)
fi
for n in $(printf '%s\n' "${!DIR_OF[@]}" | sort); do add_lib "${DIR_OF[$n]}"; done   # anything the tree missed
# packages whose R the app's code imports though no AAR here declares them (EXTRA_R_PACKAGES, set by the pom)
for pkg in ${EXTRA_R_PACKAGES:-}; do [ -z "${SEENPKG[$pkg]:-}" ] && { SEENPKG[$pkg]=1; EXTRA_PKGS+=("$pkg"); }; done

# ---- up to date? ---------------------------------------------------------------------------------------------------
if [ -f "$APK" ] && [ -f "$GEN/.done" ] && [ -z "$(find "$APP_RES" "$APP_MANIFEST" "$AAR_DIR" "$0" $( [ -d "$APP_ASSETS" ] && echo "$APP_ASSETS") -newer "$APK" -print -quit)" ]; then
  echo "android-resources.sh: resources up to date"; exit 0
fi

# ---- 4: framework supplement: attrs of android-all newer than framework-res.apk (API 29) ---------------------------
SUPP=$WORK/framework-supplement.apk
if [ ! -f "$SUPP" ] || [ "$ANDROID_ALL_JAR" -nt "$SUPP" ]; then
  rm -rf "$WORK/supp"; mkdir -p "$WORK/supp/res/values"
  "$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null | sed -n -E 's#.* android:attr/([A-Za-z0-9_]+):.*#\1#p' | sort -u > "$WORK/supp/api29.txt"
  javap -cp "$ANDROID_ALL_JAR" -constants 'android.R$attr' | sed -n -E 's#.* int ([A-Za-z0-9_]+) = ([0-9]+);#\1 \2#p' | sort -k1,1 > "$WORK/supp/all.txt"
  {
    echo '<resources>'
    join -v1 "$WORK/supp/all.txt" "$WORK/supp/api29.txt" | while read -r name id; do
      printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$name" "$name" "$id"
    done
    echo '</resources>'
  } > "$WORK/supp/res/values/attrs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$WORK/supp/AndroidManifest.xml"
  "$AAPT" package -f -x -M "$WORK/supp/AndroidManifest.xml" -S "$WORK/supp/res" -F "$SUPP" 2>&1 | grep -v '^ResourceType W' || true
  [ -f "$SUPP" ] || die "could not build $SUPP"
fi

# ---- 5: aapt ------------------------------------------------------------------------------------------------------
rm -rf "$GEN"; mkdir -p "$GEN"
ASSET_ARGS=(); [ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")
EXTRA=$(IFS=:; echo "${EXTRA_PKGS[*]}")
[ "$LIB_R" = full ] || EXTRA=""
set +e
"$AAPT" package -f -m --auto-add-overlay \
  -M "$APP_MANIFEST" -I "$FRAMEWORK_RES" -I "$SUPP" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} -F "$APK.tmp" > "$WORK/aapt.log" 2>&1
rc=$?
set -e
grep -v -E '^ResourceType W .*(entry count inconsistent|is beyond type entryCount)' "$WORK/aapt.log" | grep -v '^$' >&2 || true
[ $rc -eq 0 ] || { rm -f "$APK.tmp"; die "aapt failed (exit $rc); full log: $WORK/aapt.log"; }
mv "$APK.tmp" "$APK"
if [ "$LIB_R" != full ]; then
  APP_PKG=$(grep -o 'package="[^"]*"' "$APP_MANIFEST" | head -1 | cut -d'"' -f2)
  APP_R=$GEN/${APP_PKG//.//}/R.java
  sed -i -E 's/^(    public static) final (class [a-z_]+ \{)/\1 \2/' "$APP_R"     # inner classes must be extendable
  TYPES=$(sed -n -E 's/^    public static class ([a-z_]+) \{.*/\1/p' "$APP_R")
  for pkg in "${EXTRA_PKGS[@]}"; do
    [ "$pkg" = "$APP_PKG" ] && continue
    mkdir -p "$GEN/${pkg//.//}"
    {
      echo "/* Generated by android-resources.sh: every id lives in $APP_PKG.R; fields are found through the superclass. */"
      echo "package $pkg;"
      echo "public final class R {"
      echo "    private R() {}"
      for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
      echo "}"
    } > "$GEN/${pkg//.//}/R.java"
  done
fi
printf '%s\n' "${RES_ARGS[@]}" | grep -v '^-S$' > "$WORK/res-order.txt"
touch "$GEN/.done"
echo "android-resources.sh: $APK + R.java for $(( ${#EXTRA_PKGS[@]} + 1 )) packages"
