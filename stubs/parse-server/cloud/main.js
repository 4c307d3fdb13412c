// Cloud code for the wallpaper app's parse-server backend. Every result is a plain JSON object.
const master = { useMasterKey: true };
const needs = (field, requireUser) => ({ requireUser, fields: { [field]: { type: String, required: true } } });

async function getRow(className, id) {
  const row = await new Parse.Query(className).get(id, master).catch(() => null);
  if (!row) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, `${className} ${id} not found`);
  return row;
}

async function bump(wallpaper, fields, amount = 1) {
  fields.forEach((f) => wallpaper.increment(f, amount));
  await wallpaper.save(null, master);
  const result = { wallpaperId: wallpaper.id };
  fields.forEach((f) => { result[f] = wallpaper.get(f); });
  return result;
}

function likesOf(user, wallpaper) {
  return new Parse.Query('Like').equalTo('user', user).equalTo('wallpaper', wallpaper);
}

Parse.Cloud.define('likeWallpaper', async ({ params, user }) => {
  const wallpaper = await getRow('Wallpaper', params.wallpaperId);
  if (await likesOf(user, wallpaper).first(master)) {
    return { wallpaperId: wallpaper.id, likesCount: wallpaper.get('likesCount') || 0, created: 0 };
  }
  const like = new Parse.Object('Like');
  like.set({ user, wallpaper });
  await like.save(null, master);
  return { ...(await bump(wallpaper, ['likesCount'])), created: 1 };
}, needs('wallpaperId', true));

Parse.Cloud.define('unlikeWallpaper', async ({ params, user }) => {
  const wallpaper = await getRow('Wallpaper', params.wallpaperId);
  const likes = await likesOf(user, wallpaper).find(master);
  if (likes.length === 0) {
    return { wallpaperId: wallpaper.id, likesCount: wallpaper.get('likesCount') || 0, deleted: 0 };
  }
  await Parse.Object.destroyAll(likes, master);
  return { ...(await bump(wallpaper, ['likesCount'], -1)), deleted: likes.length };
}, needs('wallpaperId', true));

Parse.Cloud.define('incrementViews', async ({ params }) => bump(await getRow('Wallpaper', params.wallpaperId), ['viewsCount']),
  needs('wallpaperId', false));

Parse.Cloud.define('incrementDownloads', async ({ params }) => bump(await getRow('Wallpaper', params.wallpaperId),
  ['downloadsCount', 'dailyDownloadsCount', 'weeklyDownloadsCount', 'monthlyDownloadsCount']),
  needs('wallpaperId', false));

async function setLanguage({ params, user }) {
  const language = await getRow('Language', params.languageId);
  user.set('language', language);
  await user.save(null, master);
  return { userId: user.id, languageId: language.id, code: language.get('code') };
}
Parse.Cloud.define('createEmailProfile', setLanguage, needs('languageId', true));
Parse.Cloud.define('createFacebookProfile', setLanguage, needs('languageId', true));
