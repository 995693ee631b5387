#!/usr/bin/env bash
# Once per machine: Debian's aapt and the API 29 framework resources it links against.
set -e
command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v unzip >/dev/null && exit 0
apt-get update -q
apt-get install -y -q aapt android-framework-res unzip
