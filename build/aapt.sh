#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, then makes R.java and the resource apk with Debian's aapt.
# Usage: aapt.sh <basedir> <target> <aapt> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 aapt=$3 framework=$4
for scope in main test; do
  for aar in "$target/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/$scope/$(basename "$aar" .aar)"
    mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
  done
done
res=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/main/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=("$pkg")
  elif [ -s "$dir/R.txt" ]; then
    packages+=("$pkg")
  fi
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
  -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
