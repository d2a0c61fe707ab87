#!/usr/bin/env bash
# Starts the app as a phone would, under Robolectric: the server replacement (stubs/server) on a free port of this
# machine, SplashActivity as the launcher starts it, a tap on 同意并继续; writes a PNG of each screen reached and the
# server's state into screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p screens
mvn -B -ntp -q test -DbuildDir="$PWD/target/start" -Dtest='LaunchTest#firstLaunchAsksConsentThenShowsMainWithSamples' \
  -Dscreens.dir="$PWD/screens" -Dcountdown.server.state="$PWD/screens/server-state.json"
ls screens
