#!/usr/bin/env bash
# Builds the app and runs every test under Robolectric against a fresh local backend
# (stubs/parse-server), which is stopped again at the end. Extra arguments go to Maven.
set -eu
cd "$(dirname "$0")"
stubs/parse-server/start.sh
trap stubs/parse-server/stop.sh EXIT
mvn -B test "$@"
