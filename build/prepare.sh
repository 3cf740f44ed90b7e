#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpack the AARs, compile resources with Debian's aapt 1,
# compile the generated R classes, assemble the source set (src/main/java minus excluded files, plus stubs/),
# and point Robolectric at the manifest and the compiled resources.
# Usage: build/prepare.sh <target dir> "<excluded patterns, relative to src/main/java>"
set -euo pipefail
shopt -s globstar nullglob
T="$1"; EXCLUDED="${2:-}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$f" 'classes.jar' 'libs/*.jar' 'res/*' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$T/classes"; done
  fi
done

# lifecycle-runtime, lifecycle-viewmodel and savedstate hold only <id name=…/> entries, which aapt 1 rejects;
# the app's values/lib_ids.xml declares those ids instead.
RES=(-S src/main/res)
for r in "$T"/aar/*/res; do
  case "$r" in */lifecycle-runtime-2*|*/lifecycle-viewmodel-2*|*/savedstate-1*) continue;; esac
  RES+=(-S "$r")
done
PKGS=androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core:androidx.databinding.library:androidx.databinding.library.baseAdapters:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:androidx.startup:androidx.transition:androidx.viewpager2:com.blankj.utilcode:com.bumptech.glide:com.chad.library.adapter4:com.google.android.material:com.luck.picture.lib:com.google.android.exoplayer2.core:androidx.recyclerview
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/aapt"
aapt package -f -m --auto-add-overlay --extra-packages "$PKGS" -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/aapt/resources.ap_"
javac -nowarn --release 17 -d "$T/classes" $(find "$T/generated-sources/r" -name '*.java')

rm -rf "$T/src-main"; cp -r src/main/java "$T/src-main"
if [ -d stubs/src/main/java ]; then cp -r stubs/src/main/java/. "$T/src-main/"; fi
(cd "$T/src-main" && for p in $EXCLUDED; do rm -rf $p; done)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=cn.elnelix.speak
PROPS
