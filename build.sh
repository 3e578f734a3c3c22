#!/bin/sh
set -e
T=target; L=$T/lib; CAP=node_modules/@capacitor/android/capacitor/src/main
[ -d node_modules ] || npm ci
command -v aapt >/dev/null || { apt-get update && apt-get install -y aapt; }
mvn -q dependency:copy-dependencies -DoutputDirectory=$L
CP=$(ls $L/*.jar | tr '\n' :); RES=; PKGS=com.getcapacitor.android
for a in $L/*.aar; do
  d=$T/aar/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d; CP=$CP$d/classes.jar:
  [ -d $d/res ] && RES="$RES -S $d/res"
  PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
# Debian's aapt rejects <id name=...> in values
sed -i 's/<id name=/<item type="id" name=/g' $T/aar/*/res/values/values.xml
rm -rf $T/gen $T/classes; mkdir -p $T/gen $T/classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $L/android-all-*.jar \
  -S src/main/res $RES -S $CAP/res -A src/main/assets -J $T/gen -F $T/app.ap_ --extra-packages $PKGS
find src/main/java src/test/java $CAP/java $T/gen -name '*.java' ! -path "$T/gen/board/*" > $T/sources
javac -d $T/classes -cp $CP @$T/sources
java -cp $T/classes:src/test/resources:$CP org.junit.runner.JUnitCore board.chess.minichess.MainActivityTest
