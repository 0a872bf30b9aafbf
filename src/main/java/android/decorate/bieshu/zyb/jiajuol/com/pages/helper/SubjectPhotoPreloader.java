/*
 * When built with a logged-in user, submits one task for subjects and one for photos to
 * TaskExecutor; nothing here waits for them, and each task writes its result back into the fields
 * below. With no login nothing is loaded and both lists stay empty.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.helper;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Subject;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class SubjectPhotoPreloader {

    List<Subject> subjects = new ArrayList<Subject>();

    List<Photo> photos = new ArrayList<Photo>();

    Context context;

    public SubjectPhotoPreloader(Context context) {
        this.context = context;
        if (UserSession.isLoggedIn(context.getApplicationContext())) {
            loadSubjects();
            loadPhotos();
        }
    }

    public void loadSubjects() {
        TaskExecutor.getExecutor().execute(new SubjectLoadTask(this));
    }

    public void loadPhotos() {
        TaskExecutor.getExecutor().execute(new PhotoLoadTask(this));
    }

}
