#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar-files: its classes.jar and libs/*.jar go into target/classes (the
# test-only androidx.test:monitor into target/test-classes), its res/ into the link.
# Links the app's resources with those of every unpacked AAR (target/aars/*/res) against Debian's framework-res.apk:
# writes R.java for the app, the UI kit and each AAR package, the resource APK Robolectric loads, and its test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/res-compiled" "$T/generated-sources/r"
for f in "$T"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  out="$T/classes"; case "$name" in monitor|espresso-idling-resource) out="$T/test-classes";; esac
  if [ ! -d "$T/aars/$name" ] || [ "$f" -nt "$T/aars/$name" ]; then
    rm -rf "$T/aars/$name"; mkdir -p "$T/aars/$name" "$out"
    case "$name" in permission|alertdialog|logger|refresh-*)
      java -cp "$T/jetifier/*" build/Jetify.java "$f" "$T/aar-files/$name.jetified"
      mv "$T/aar-files/$name.jetified" "$f";;
    esac
    unzip -qo "$f" -d "$T/aars/$name"
    for j in "$T/aars/$name"/classes.jar "$T/aars/$name"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    touch "$T/aars/$name"
  fi
done
mkdir -p "$T/res-compiled" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
overlays=()
packages=(com.torvinex.nlassembly)
for aar in "$T"/aars/*/; do
  name=$(basename "$aar")
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    aapt2 compile --dir "$aar/res" -o "$T/res-compiled/$name.zip"
    overlays+=(-R "$T/res-compiled/$name.zip")
  fi
done
aapt2 compile --dir src/main/res -o "$T/res-compiled/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.zalnonex.jinshiyun | paste -sd:)
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${overlays[@]}" -R "$T/res-compiled/app.zip" \
  --java "$T/generated-sources/r" --extra-packages "$extra" \
  -o "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zalnonex.jinshiyun
PROPS
