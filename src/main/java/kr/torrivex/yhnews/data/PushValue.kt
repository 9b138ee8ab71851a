package kr.torrivex.yhnews.data

/**
 * Shared 데이터 읽기/저장 할때 사용할 KEY 값 정의
 */
enum class PushValue {
    /**
     * Callers that key storage by these names would lose values saved under an old name if a
     * constant were renamed.
     */
    IS_PUSH, //푸시 ON/OFF
    PUSH_TYPE, //푸시 카테고리
    PUSH_CID, //푸시 연동할 게시물 고유번호
    PUSH_TITLE, //푸시 텍스트
    PUSH_IMAGE, //푸시 이미지
    PUSH_DATE_TIME, //푸시 시간
    PUSH_URGENCY, //푸시 중요도
}
