/*
 * Declares the storage operations the app relies on. It covers lookups of an app version by
 * language, an HTML document by name and downloads by category and language. It also has bulk
 * saves that report success as a boolean, and emptiness checks for documents and downloads.
 */
package com.dorvolix.niosdeled.db;

import com.dorvolix.niosdeled.db.model.AppVersion;
import com.dorvolix.niosdeled.db.model.Download;
import com.dorvolix.niosdeled.db.model.HtmlDoc;

import java.util.List;

public interface DataSource {

    AppVersion getAppVersion(Long languageId);

    HtmlDoc getHtmlDoc(String docName);

    List<Download> getDownloads(int downloadCategory);

    List<Download> getDownloadsByLanguage(int language, int downloadCategory);

    boolean saveAppVersions(List<AppVersion> appVersions);

    boolean isHtmlDocEmpty();

    boolean saveHtmlDocs(List<HtmlDoc> htmlDocs);

    boolean isDownloadEmpty();

    boolean saveDownloads(List<Download> downloads);
}
