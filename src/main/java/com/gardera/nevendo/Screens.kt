package com.gardera.nevendo

// Screens still to be written; until then each shows only its title.
class B2bSummaryActivity : TitleActivity()
class B2BMeetingScheduleActivity : TitleActivity()
