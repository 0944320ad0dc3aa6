#!/usr/bin/env bash
# Builds the app and runs its tests from a clean checkout: first the libraries and resources
# (build/deps/pom.xml, which runs build/prepare.sh), then the app (pom.xml). Extra arguments go
# to the second Maven run, e.g. build/test.sh -Dtest=MoonPhaseTest
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -f build/deps/pom.xml process-sources
mvn -B test "$@"
