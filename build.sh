#!/usr/bin/env bash
# Builds the app for Robolectric and runs `mvn test` with the arguments given, then BadData on a bad document.
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target
mvn -q dependency:copy-dependencies -DincludeTypes=aar -Dmdep.prependGroupId -DoutputDirectory=target/aar
res=() packages=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p target/r target/native target/classes/com/android/tools
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -J target/r -F target/app.ap_ \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -d target/classes $(find target/r -name R.java)
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o target/native/libnative-lib.so stubs/native/native-lib.c
printf 'android_resource_apk=target/app.ap_\nandroid_merged_manifest=src/main/AndroidManifest.xml\n' >target/classes/com/android/tools/test_config.properties
export SKINCHAT_DATA_URL=file:$PWD/stubs/data/data.json SKINCHAT_DATA_KEY=local
mvn test -Dkotlin.compiler.daemon=false "$@"
SKINCHAT_DATA_URL=file:$PWD/stubs/data/placeholder.gif mvn surefire:test -Dtest=BadData
