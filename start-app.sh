#!/usr/bin/env bash
# Starts the app: the backend with its sample data, then the launcher activity under Robolectric
# (through the manifest's Application) until the first page has loaded; prints the texts on the
# screen and saves a screenshot to launcher.png. The backend keeps running (stubs/parse-server/stop.sh).
set -eu
cd "$(dirname "$0")"
stubs/parse-server/start.sh
mvn -q -B test -Dtest=LaunchTest -Dsurefire.failIfNoSpecifiedTests=false -Dscreenshot="$PWD/launcher.png"
