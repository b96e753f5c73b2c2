#!/usr/bin/env bash
# The Android steps Maven has no plugin for: unpack each AAR's classes onto the class path
# and compile src/main/res with Debian's aapt into R classes and target/resources.ap_.
set -euo pipefail
T=target
mkdir -p "$T/aar-x" "$T/aar-classes" "$T/classes" "$T/generated-sources/r"
for f in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$f" .aar)"
  [ -d "$d" ] && continue
  unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/aar-classes" -x 'META-INF/*'
  done
done
# javac and the tests find them in target/classes; Kotlin, which leaves its output folder off its
# class path, is given target/aar-classes.
cp -a "$T/aar-classes/." "$T/classes/"
# Library resources whose R classes library code reads at run time (the support library's stay out:
# they clash with androidx core's, and no reachable code reads them).
RES=()
for d in "$T"/aar-x/*/res; do
  case "$d" in *com.android.support.*|*android.arch.*) continue ;; esac
  RES+=(-S "$d")
done
PKGS=com.elnolin.kds.lib.core:com.elnolin.kds.lib.entity:com.elnolin.kds.library.core
PKGS+=:com.elnolin.kds.module.login:com.elnolin.kds.module.main:com.elnolin.kds.module.make
PKGS+=:com.elnolin.kds.module.matchdish:com.elnolin.kds.module.phone:com.elnolin.kds.module.profile
PKGS+=:com.elnolin.kds.module.setting:com.elnolin.kds.module.splash:com.elnolin.kds.module.swipe
PKGS+=:com.elnolin.kds.module.swipedish:com.elnolin.moduleheadchef:comm.example.strugglefu.moduletakegoods
PKGS+=:com.solvavex.frame.lib.base:com.solvavex.frame.lib.util:com.solvavex.frame.lib.widget
PKGS+=:androidx.appcompat:androidx.fragment:androidx.recyclerview:androidx.coordinatorlayout
PKGS+=:androidx.cardview:androidx.transition:androidx.drawerlayout:com.google.android.material
PKGS+=:com.bumptech.glide:de.hdodenhof.circleimageview:com.akexorcist.roundcornerprogressbar
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${RES[@]}" --extra-packages "$PKGS" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -J "$T/generated-sources/r" -F "$T/resources.ap_"
# ButterKnife's library-module ids: R2 is a copy of R.
for m in main make; do
  r="$T/generated-sources/r/com/elnolin/kds/module/$m"
  sed 's/public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"
done
