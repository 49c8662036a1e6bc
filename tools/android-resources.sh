#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aar-files, puts their classes into
# target/classes (Maven puts no AAR on a class path) and runs Debian's aapt on
# the app's res plus each library's res. aapt writes R for the app package and,
# through --extra-packages, the same R for every package that reads its own R,
# and the resource APK that Robolectric loads.
set -euo pipefail
base="$1"; target="$2"; framework="$3"

mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res=(); packages=(github.ankushsachdeva.emojicon)
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
    done
    # The old support library's res clash with androidx's: its classes only.
    case "$name" in com.android.support.*|android.arch.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" \
    -S "$base/src/main/res" "${res[@]}" \
    -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"
