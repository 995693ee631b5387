#!/usr/bin/env bash
# Android resource step of the build (run by Maven in generate-sources): unpacks the AARs that
# target/android/aar-*.txt list, puts their classes on the class path, and runs Debian's aapt once over
# src/main/res and every AAR's res. Output: R classes in target/generated-sources/r, the resource APK
# target/android/resources.ap_ that Robolectric loads.
set -euo pipefail
ns=$1
top=$(pwd)
out=$top/target/android
gen=$top/target/generated-sources/r
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $fw ] || { echo "aapt or $fw missing: run scripts/install-tools.sh" >&2; exit 1; }
rm -rf "$out/aar" "$gen"
mkdir -p "$out/aar" "$gen" target/classes target/test-classes

# The committed androidx.cardview.R and ando.widget.wheelview.R stay as they are: no second R for those packages.
res=(-S src/main/res)
pkgs=(com.pelnevo.common)
n=0
unpack() { # $1 = list file, $2 = classes dir
  [ -s "$1" ] || return 0
  tr ':' '\n' < "$1" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    n=$((n+1)); d="$out/aar/$(basename "$2")-$(printf %03d $n)-$(basename "$aar" .aar)"
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    echo "$d"
  done
}
mapfile -t mains < <(unpack "$out/aar-main.txt" target/classes)
unpack "$out/aar-test.txt" target/test-classes >/dev/null
for d in "${mains[@]}"; do
  [ -d "$d/res" ] || continue
  grep -rl '<id name=' "$d/res" 2>/dev/null | xargs -r sed -i 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g' || true
  res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$p" in androidx.cardview|ando.widget.wheelview|"") ;; *) pkgs+=("$p") ;; esac
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$fw" \
  --custom-package "$ns" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F "$out/resources.ap_"
