#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources):  bash android-res.sh <project.build.directory>
# In : target/aar/main.txt, target/aar/test.txt  (AAR paths from dependency:build-classpath)
# Out: AAR classes -> target/classes (main) and target/test-classes (test-only AARs)
#      target/generated-sources/r/**/R.java, target/app.ap_ (resource apk),
#      target/test-classes/com/android/tools/test_config.properties (read by Robolectric)
set -euo pipefail
T=$(cd "$1" && pwd)
P=$(cd "$(dirname "$0")" && pwd)
A=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # Debian android-framework-res (API 29)
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "need Debian packages: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# The sources that compile: src/main/java less the files listed in not-yet-built.txt.
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
(cd "$P/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' |
  grep -vxF -f "$P/not-yet-built.txt" | tar -cf - -T - | tar -xf - -C "$T/app-src")

# aapt (v1, Android 10) rejects some things AGP/aapt2 write into AARs; rewrite our unpacked copy.
normalize() {  # $1 = unpacked aar dir
  [ -d "$1/res" ] || return 0
  # API >= 30 variants may reference framework resources missing from API 29 (e.g.
  # @android:color/system_neutral1_1000): drop them; the lower-API variants still apply.
  find "$1/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v[3-9][0-9]\(-.*\)?$' -exec rm -rf {} +
  find "$1/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name=("[^"]*")/>#<item type="id" name=\1/>#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  # aapt2 accepts forward references "@id/x" to ids declared later with "@+id/x"; aapt does not
  find "$1/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
}

unpack() {  # $1 = aar, $2 = class output dir; prints the unpacked dir
  local d="$A/$(basename "$1" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; unzip -q -o "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    normalize "$d"
    touch "$d/.done"
  fi
  echo "$d"
}

# API-29 framework-res.apk lacks android:lStar (API 31; used by androidx.core >= 1.7). A tiny
# "android" package (-x => package id 0x01) defines just that attr with its real id
# (android.R.attr.lStar = 0x01010647); it must come BEFORE framework-res.apk in the -I list.
mkdir -p "$A/shim/res/values"
echo '<manifest package="android"/>' > "$A/shim/AndroidManifest.xml"
cat > "$A/shim/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$A/shim/AndroidManifest.xml" -S "$A/shim/res" -F "$A/shim/android-shim.apk"

# the R packages that the project's own code names, all from the one res set
OWN_R=oms.mmc:oms.mmc.bcpage:oms.mmc.fast:oms.mmc.fastpager:oms.mmc.gmad:oms.mmc.seltetor:com.velviria.huangli
OWN_R=$OWN_R:com.privira.fenrotro:com.privira.common:com.talvavan.pay:com.velviria.lib.jieyizhuanqu:com.example.liba_datapick
res=(); pkgs=()
main=$(tr ':' '\n' < "$A/main.txt")
for aar in $main; do                                  # Maven order: dependents before dependencies
  d=$(unpack "$aar" "$T/classes")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for aar in $(tr ':' '\n' < "$A/test.txt"); do        # test-only AARs (androidx.test:monitor, ...)
  grep -qxF "$aar" <<<"$main" || unpack "$aar" "$T/test-classes" >/dev/null
done

cmd=(aapt package -f -m --auto-add-overlay
  -M "$P/src/main/AndroidManifest.xml"
  -I "$A/shim/android-shim.apk" -I "$FRAMEWORK"
  -S "$P/src/main/res" "${res[@]}"
  -A "$P/src/main/assets"
  --extra-packages "$(IFS=:; echo "${pkgs[*]}"):$OWN_R"
  -J "$T/generated-sources/r"
  -F "$T/app.ap_")
printf '%q ' "${cmd[@]}" > "$T/aapt-command.txt"
# the shim makes aapt log harmless "ResourceType W ... entry index ... beyond type entryCount" lines
"${cmd[@]}" 2> >(grep -v '^ResourceType W' >&2)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=oms.mmc.app.eightcharacters
android_merged_assets=$P/src/main/assets
PROPS
