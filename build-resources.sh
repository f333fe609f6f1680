#!/bin/bash
# Called by Maven (antrun, generate-sources): build-resources.sh TARGET_DIR SITE_HOST STORE_PASSWORD
# 1. unpacks the AARs that maven-dependency-plugin copied, their classes into the class path;
# 2. makes R and target/app.ap_ (resources and assets) with Debian's aapt, for Robolectric;
# 3. makes the stats-site stand-in's certificate, its trust store and the hosts file.
set -e
T="$1"; HOST="$2"; PW="$3"

for scope in compile test; do
    dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
    mkdir -p "$dest"
    for aar in "$T"/aar/"$scope"/*.aar; do
        [ -f "$aar" ] || continue
        dir="$T/aar-x/$scope/$(basename "$aar" .aar)"
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
        done
    done
done

res=(); pkgs=""
for dir in "$T"/aar-x/compile/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${pkgs#:}" -J "$T/generated-sources/r" -F "$T/app.ap_"

mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$T/app.ap_" > "$T/test-classes/com/android/tools/test_config.properties"

echo "127.0.0.1 $HOST" > "$T/hosts"
if [ ! -f "$T/site-trust.p12" ]; then
    rm -f "$T/site-key.p12" "$T/site.pem"
    keytool -genkeypair -alias site -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=$HOST" \
        -ext "SAN=dns:$HOST" -storetype PKCS12 -keystore "$T/site-key.p12" -storepass "$PW" -keypass "$PW"
    keytool -exportcert -rfc -alias site -keystore "$T/site-key.p12" -storepass "$PW" -file "$T/site.pem"
    keytool -importcert -noprompt -alias site -file "$T/site.pem" -storetype PKCS12 \
        -keystore "$T/site-trust.p12" -storepass "$PW"
fi
