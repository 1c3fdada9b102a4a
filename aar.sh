cd target
mkdir -p r
for a in $(grep -o '/.*\.aar$' d); do
  unzip -qo $a -d ${a##*/}
  unzip -qo ${a##*/}/classes.jar -d classes
done
aapt package -f -m -J r -F r.apk --auto-add-overlay -M ../AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk $(printf ' -S %s' *.aar/res) --extra-packages $(grep -ohP 'package="\K[^"]*' *.aar/AndroidManifest.xml | paste -sd:)
