#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aar-files, puts their classes into
# target/classes (Maven puts no AAR on a class path) and runs Debian's aapt on
# the app's res plus each library's res. aapt writes R for the app package and,
# through --extra-packages, the same R for every package that reads its own R,
# and the resource APK that Robolectric loads. uCrop, built on the old support
# library, is mapped to androidx first, as Android's Jetifier does, with jarjar
# (its class path is the fourth argument).
set -euo pipefail
base="$1"; target="$2"; framework="$3"; jarjar="$4"

mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res=(); packages=(github.ankushsachdeva.emojicon)
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ "$name" = com.yalantis.ucrop-2.2.0 ]; then
        printf '%s\n' 'rule android.support.v7.app.** androidx.appcompat.app.@1' \
            'rule android.support.v7.widget.Toolbar androidx.appcompat.widget.Toolbar' \
            'rule android.support.v4.content.ContextCompat androidx.core.content.ContextCompat' \
            'rule android.support.v4.app.Fragment androidx.fragment.app.Fragment' > "$dir/jetifier.rules"
        java -cp "$jarjar" org.pantsbuild.jarjar.Main process "$dir/jetifier.rules" "$dir/classes.jar" "$dir/androidx.jar"
        mv "$dir/androidx.jar" "$dir/classes.jar"
        sed -i 's/android\.support\.v7\.widget\.Toolbar/androidx.appcompat.widget.Toolbar/g' "$dir/res/layout/ucrop_activity_photobox.xml"
    fi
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
