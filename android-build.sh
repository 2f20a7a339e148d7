#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the androidx libraries that target/libs holds into
# target/classes (tests' into target/test-classes), then compiles the app's resources, manifest and
# assets with the libraries' resources into target/app.apk, the apk Robolectric reads, and compiles
# the libraries' R classes. The app's own R.java is the one in src/main/java.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes test-classes aar r
res=() packages=()
for set in main test; do
    out=classes; [ $set = test ] && out=test-classes
    for lib in libs/$set/*; do
        name=$(basename "$lib")
        if [[ $lib == *.jar ]]; then unzip -qo "$lib" -d $out; continue; fi
        rm -rf "aar/$name" && unzip -qo "$lib" -d "aar/$name"
        [ -f "aar/$name/classes.jar" ] && unzip -qo "aar/$name/classes.jar" -d $out
        if [ $set = main ] && [ -s "aar/$name/R.txt" ] && [ -d "aar/$name/res" ]; then
            # aapt v1 takes neither <id name=.../> nor android:lStar in a library's values.
            find "aar/$name/res" -name '*.xml' -path '*values*' -exec sed -i \
                -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
            res+=(-S "aar/$name/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml" | head -1)")
        fi
    done
done
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F app.apk \
    -m -J r --extra-packages "$(IFS=:; echo "${packages[*]}")"
find r -name R.java ! -path 'r/com/norveza/noads/*' -print0 | xargs -0 javac -nowarn -d classes
