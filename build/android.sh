#!/usr/bin/env bash
# What an Android build would make, done with Debian's aapt and gcc: R for the app and for each AAR's
# package, the resource apk and test config that Robolectric reads, the AARs' classes on the class
# paths, and the engine stand-in library from stubs/native (loaded as System.loadLibrary("")).
set -euo pipefail
target=$1
java_home=$2
root=$(cd "$(dirname "$0")/.." && pwd)

for aar in "$target"/aars/*/*.aar; do
  mkdir -p "${aar%.aar}" && (cd "${aar%.aar}" && "$java_home/bin/jar" xf "$aar")
done
res=(-S "$root/src/main/res")
packages=com.muse.hall
for aar in "$target"/aars/main/*/; do
  if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
done
mkdir -p "$target/generated-sources/r" "$target/assets" "$target/native" "$target/classes" \
  "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --extra-packages "${packages#com.muse.hall:}" \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.apk"

unpack() { # the classes.jar and libs/*.jar of each unpacked AAR in $1, into $2
  for jar in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$2" && "$java_home/bin/jar" xf "$jar"); fi
  done
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.muse.hall
PROPS

shopt -s nullglob
natives=("$root"/stubs/native/*.c)
if [ ${#natives[@]} -gt 0 ]; then
  gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" -o "$target/native/lib.so" "${natives[@]}"
fi
