#!/bin/bash
# Unpacks the AndroidX AARs that Maven copied into target/aar (their classes onto the main and test
# class paths) and links src/main/res with theirs through aapt, writing R and target/resources.ap_.
# Usage: aapt.sh <target dir> <framework-res.apk> <generated sources dir>
set -euo pipefail
shopt -s nullglob
target=$1 framework=$2 gen=$3
res=() packages=com.example.phamhuudat.beatvoicechangeversion
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in "$target"/aar/$scope/*.aar; do
        dir=$target/aar-unpacked/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        fi
    done
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" --extra-packages "$packages" -F "$target/resources.ap_"
