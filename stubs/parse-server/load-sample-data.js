// Sample-data loader for the wallpaper app's parse-server backend: schema, then rows (master key, REST).
const zlib = require('zlib');

const url = 'http://localhost:1337/parse';
const headers = {
  'X-Parse-Application-Id': 'freebeautifulwallpapershd',
  'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY || 'wallpapers-local-master-key',
};

async function call(method, path, body, type = 'application/json') {
  const res = await fetch(url + path, {
    method, headers: { ...headers, 'Content-Type': type },
    body: type === 'application/json' ? JSON.stringify(body) : body,
  });
  const json = await res.json();
  if (!res.ok) throw new Error(`${method} ${path}: ${res.status} ${JSON.stringify(json)}`);
  return json;
}
const create = (cls, row) => call('POST', `/classes/${cls}`, row);
const pointer = (className, objectId) => ({ __type: 'Pointer', className, objectId });
const sleep = (ms) => new Promise((r) => setTimeout(r, ms));

// Tiny PNG encoder: one solid RGB colour.
const crcTable = Array.from({ length: 256 }, (_, n) => {
  for (let k = 0; k < 8; k++) n = n & 1 ? 0xedb88320 ^ (n >>> 1) : n >>> 1;
  return n >>> 0;
});
const crc32 = (buf) => ~buf.reduce((c, b) => crcTable[(c ^ b) & 0xff] ^ (c >>> 8), ~0) >>> 0;
function chunk(type, data) {
  const out = Buffer.alloc(12 + data.length);
  out.writeUInt32BE(data.length, 0);
  out.write(type, 4, 'ascii');
  data.copy(out, 8);
  out.writeUInt32BE(crc32(out.subarray(4, 8 + data.length)), 8 + data.length);
  return out;
}
function png(width, height, [r, g, b]) {
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(width, 0);
  ihdr.writeUInt32BE(height, 4);
  ihdr.set([8, 2, 0, 0, 0], 8); // 8 bits, RGB
  const row = Buffer.concat([Buffer.from([0]), Buffer.from(Array(width).fill([r, g, b]).flat())]);
  const raw = Buffer.concat(Array(height).fill(row));
  return Buffer.concat([Buffer.from('89504e470d0a1a0a', 'hex'), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}
async function upload(name, data) {
  const file = await call('POST', `/files/${name}`, data, 'image/png');
  return { __type: 'File', name: file.name, url: file.url };
}

const readOnly = {
  find: { '*': true }, get: { '*': true }, count: { '*': true },
  create: {}, update: {}, delete: {}, addField: {},
};
const userWritable = { ...readOnly, create: { requiresAuthentication: true }, update: { requiresAuthentication: true } };
const t = (type, targetClass) => (targetClass ? { type, targetClass } : { type });
const classes = {
  WallpaperCategory: { name: t('String') },
  App: { androidIdentifier: t('String'), categories: t('Array') },
  Language: { code: t('String'), name: t('String'), default: t('Boolean') },
  Photo: { original: t('File'), thumbnail: t('File'), preview: t('File') },
  Wallpaper: {
    title: t('String'), ownername: t('String'), realname: t('String'), owner_profile: t('String'),
    category: t('Pointer', 'WallpaperCategory'), photo: t('Pointer', 'Photo'),
    viewsCount: t('Number'), likesCount: t('Number'), downloadsCount: t('Number'),
    dailyDownloadsCount: t('Number'), weeklyDownloadsCount: t('Number'), monthlyDownloadsCount: t('Number'),
  },
  Like: { user: t('Pointer', '_User'), wallpaper: t('Pointer', 'Wallpaper') },
  Report: { user: t('Pointer', '_User'), wallpaper: t('Pointer', 'Wallpaper'), reason: t('String') },
  UserInfo: { user: t('Pointer', '_User') },
};

async function main() {
  for (const [className, fields] of Object.entries(classes)) {
    const classLevelPermissions = ['Report', 'UserInfo'].includes(className) ? userWritable : readOnly;
    await call('POST', `/schemas/${className}`, { className, fields, classLevelPermissions });
  }
  await call('PUT', '/schemas/_User', { className: '_User', fields: {
    firstName: t('String'), displayName: t('String'), gender: t('String'), birthday: t('Date'),
    ageRangeMin: t('Number'), language: t('Pointer', 'Language'),
  } });
  await call('POST', '/schemas/_Installation', { className: '_Installation', fields: {
    deviceId: t('String'), user: t('Pointer', '_User'),
  } });

  const categories = [];
  for (const name of ['Nature', 'Cities', 'Hidden']) categories.push((await create('WallpaperCategory', { name })).objectId);
  await create('App', {
    androidIdentifier: 'com.welriren.freebeautifulwallpapershd',
    categories: categories.slice(0, 2).map((id) => pointer('WallpaperCategory', id)),
  });
  await create('Language', { code: 'en', name: 'English', default: true });
  await create('Language', { code: 'es', name: 'Español', default: false });

  const total = 29; // 26 in the listed categories, the last 3 in "Hidden"
  for (let i = 0; i < total; i++) {
    const n = i + 1;
    const colour = [(n * 67) % 256, (n * 131) % 256, (n * 199) % 256];
    const photo = await create('Photo', {
      original: await upload(`wallpaper${n}-original.png`, png(40, 60, colour)),
      thumbnail: await upload(`wallpaper${n}-thumbnail.png`, png(20, 30, colour)),
      preview: await upload(`wallpaper${n}-preview.png`, png(30, 45, colour)),
    });
    const row = {
      title: `Wallpaper ${n}`, ownername: `owner${n}`, owner_profile: `flickr.com/people/owner${n}`,
      category: pointer('WallpaperCategory', categories[i < 26 ? i % 2 : 2]),
      photo: pointer('Photo', photo.objectId),
      viewsCount: 1000 + n * 37, likesCount: 0,
      downloadsCount: 100 + ((i * 7) % total) * 10, // distinct, not in creation order
      dailyDownloadsCount: (i * 11) % total, weeklyDownloadsCount: 30 + ((i * 13) % total),
      monthlyDownloadsCount: 60 + ((i * 17) % total),
    };
    if (n % 4 !== 0) row.realname = `Real Name ${n}`;
    await create('Wallpaper', row);
    await sleep(3); // distinct createdAt
  }
  console.log(`Sample data: 3 WallpaperCategory, 1 App, 2 Language, ${total} Wallpaper (26 listed, 3 hidden), ` +
    `${total} Photo, ${total * 3} files`);
}

main().catch((e) => { console.error(e.message || e); process.exit(1); });
