// Settings and entry point of the wallpaper app's local parse-server backend (see start.sh).
const fs = require('fs');
const path = require('path');

const dataDir = process.env.PARSE_DATA_DIR || '/tmp/wallpapers-parse';
const localhost = ['127.0.0.1', '::1'];
// Work in the data dir: the files adapter stores under ./files, the default logger makes ./logs.
fs.mkdirSync(dataDir, { recursive: true });
process.chdir(dataDir);
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

ParseServer.startApp({
  appId: 'freebeautifulwallpapershd',
  masterKey: process.env.PARSE_MASTER_KEY || 'wallpapers-local-master-key',
  serverURL: 'http://localhost:1337/parse',
  databaseURI: 'postgres://postgres@127.0.0.1:54329/wallpapers',
  cloud: path.join(__dirname, 'cloud/main.js'),
  filesAdapter: new FSFilesAdapter(),
  port: 1337,
  host: '127.0.0.1',
  mountPath: '/parse',
  masterKeyIps: localhost,
  allowClientClassCreation: false,
  logsFolder: null,
  // Explicit values for the options whose defaults change in later versions (no warnings).
  fileUpload: { allowedFileUrlDomains: ['localhost', '127.0.0.1'] },
  pages: { encodePageParamHeaders: true },
  readOnlyMasterKeyIps: localhost,
  requestComplexity: {
    includeDepth: 10, includeCount: 100, subqueryDepth: 10, queryDepth: 10,
    graphQLDepth: 20, graphQLFields: 200, batchRequestLimit: 100,
  },
  protectedFieldsOwnerExempt: true,
  protectedFieldsTriggerExempt: true,
  protectedFieldsSaveResponseExempt: false,
  installation: { duplicateDeviceTokenActionEnforceAuth: true },
  allowAggregationForReadOnlyMasterKey: false,
}).catch((e) => {
  console.error('parse-server failed to start:', e);
  process.exit(1);
});
