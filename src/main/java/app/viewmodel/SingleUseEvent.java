package app.viewmodel;

/**
 * 일회용 이벤트를 위한 래퍼 클래스
 * 이벤트가 한 번만 소비되도록 보장
 */
public final class SingleUseEvent {

    public final Object content;
    public boolean handled;


    public SingleUseEvent(Object content) {
        this.content = content;
    }

    /**
     * Only the first call returns content. A null content cannot be told apart from an event that
     * was already handled.
     */
    public final Object getContentIfNotHandled() {
        Object result;
        if (this.handled) {
            result = null;
        } else {
            this.handled = true;
            result = this.content;
        }
        return result;
    }


}
