package com.wz.edu.parent.download.entity;

/**
 * One byte range of a download (greenDAO entity, table THREAD_INFO). uuid is the primary key;
 * id is the range's index within its url, so url + id name one range. pause is not stored.
 */
public class ThreadInfo {

    private String uuid;
    private int id;
    private String url;
    private int start;
    private int end;
    private int finished;
    private boolean pause;

    public ThreadInfo() {
    }

    public ThreadInfo(String uuid, int id, String url, int start, int end, int finished) {
        this.uuid = uuid;
        this.id = id;
        this.url = url;
        this.start = start;
        this.end = end;
        this.finished = finished;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }
}
