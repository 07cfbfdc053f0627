#!/usr/bin/env bash
# Maven generate-sources step (pom.xml): puts the classes of the AARs that maven-dependency-plugin
# copied to target/aars on the class path, runs Debian's aapt over src/main/res plus the AARs' res
# (writing R and target/resources.ap_), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# Unpacked once per set of AARs (a changed dependency list unpacks them again).
AARS=$(ls $T/aars/all)
if [ "$(cat $T/aar-x/.done 2>/dev/null)" != "$AARS" ]; then
    rm -rf $T/aar-x && mkdir -p $T/aar-x
    for aar in $T/aars/all/*.aar; do
        name=$(basename "$aar" .aar)
        dest=$T/classes
        [ -f "$T/aars/main/$name.aar" ] || dest=$T/test-classes
        unzip -q -o "$aar" -d "$T/aar-x/$name"
        for jar in "$T/aar-x/$name/classes.jar" "$T/aar-x/$name"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
        done
        [ -f "$T/aars/main/$name.aar" ] || rm -rf "$T/aar-x/$name/res"
        res=$T/aar-x/$name/res
        [ -d "$res" ] || continue
        # aapt v1 rejects three newer forms in AAR res.
        find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
        find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    done
    echo "$AARS" > $T/aar-x/.done
fi

args=()
pkgs=()
for dir in $T/aar-x/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2):$dir")
    fi
done

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_
APP=com.fentavia.v1.app
RJAVA=$T/generated-sources/r/${APP//.//}/R.java
# Library code reads its R fields through subclasses of the app's R classes.
sed -i 's/public static final class/public static class/' "$RJAVA"
for entry in "${pkgs[@]}"; do
    pkg=${entry%%:*}; dir=${entry#*:}
    [ "$pkg" = "$APP" ] && continue
    out=$T/generated-sources/r/${pkg//.//}/R.java
    mkdir -p "$(dirname "$out")"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for type in $(cut -d' ' -f2 "$dir/R.txt" | sort -u); do
            grep -q "public static class $type " "$RJAVA" || continue
            echo "    public static final class $type extends $APP.R.$type {}"
        done
        echo "}"
    } > "$out"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
PROPS
