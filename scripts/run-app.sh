#!/usr/bin/env bash
# Starts the app the way a person would here: builds it, then runs stubs/shell's AppShell, which starts the
# stand-in backend (stubs/server) and the app under Robolectric in a plain JVM (EIApplication, then the
# launcher activity). A tap is a touch at the view's centre; an off-screen view is swiped into view first.
# After each command (the looper runs a bounded span of time) it prints the views on screen and writes target/screen.png.
#   scripts/run-app.sh                      type commands, one or more per line (';' between)
#   scripts/run-app.sh "type edit_account admin; type edit_pwd Admin@123; click iv_useragre_check2; click btn_login; wait 2000; shot target/login.png"
# Commands: type ID TEXT | click ID | clicktext TEXT | swipe ID left|right|up|down | enter ID | back | wait MS | shot FILE | ids | quit
#   start CLASS [KEY=VALUE KEY:int=N KEY:list=A,B ...]   open a registered activity (full class name) with extras
#   notify SYSTEMTYPE OPENTYPE [MESSAGEID]                a tapped push notification, handed to the app
#   grant PERMISSION | deny PERMISSION [never]            the device's answer to that runtime permission
# -Dstub.port=N in JAVA_OPTS fixes the backend's port (default: any free port).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/android/cp-test.txt -Dmdep.includeScope=test < /dev/null
exec java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false -Xmx3g \
  -cp "target/test-classes:target/classes:$(cat target/android/cp-test.txt)" stubshell.AppShell "$@"
